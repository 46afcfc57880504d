package unnamed;

public abstract interface ThreadContextSaver extends KeyedItem {

  public abstract Object updateThreadContext(final ExecutionContext context);

  public abstract void restoreThreadContext(final ExecutionContext context, Object oldState);

}
