/*
 * Observer of an ObservableValue tied to one lifecycle owner. It is active only while the owner is
 * at least STARTED, and it is removed from the host once the owner reaches DESTROYED.
 */
package unnamed;

public final class OwnerBoundObserver extends ObserverBase implements OwnerStateObserver
{
    public final ObservableValue host;
    public final LifecycleOwner2 lifecycleOwner;

    public OwnerBoundObserver(ObservableValue host, LifecycleOwner2 owner, Callback2 observer)
    {
        super(host, observer);
        this.host = host;
        this.lifecycleOwner = owner;
    }

    /**
     * Compares by identity, so only the same owner instance matches.
     */
    public final boolean canHandle(LifecycleOwner2 owner)
    {   
    	return lifecycleOwner == owner;
    }

    public final void onReset()
    {   
    	// Unregisters from the owner's lifecycle; removal from the host happens separately.
    	lifecycleOwner.getLifecycle().removeObserver(this);
    }
    
    public final boolean isReady()
    {
        LifecycleState lifecycle = (LifecycleState) lifecycleOwner.getLifecycle();
        return lifecycle.state.isAtLeast(LifecycleStateEnum.STARTED);
    }

    public final void onStateChanged(LifecycleOwner2 owner, LifecycleEvent event)
    {
    	LifecycleOwner2 current = lifecycleOwner;
    	
        LifecycleStateEnum s = ((LifecycleState) current.getLifecycle()).state;
        
        // A destroyed owner detaches this observer from the host and skips the activity update.
        if (s == LifecycleStateEnum.DESTROYED)
        {   
        	host.removeObserver(handler);
        	return;
        }

        LifecycleStateEnum s2;
        // Repeat until the state stops changing during the update
        for (LifecycleStateEnum prev = null; prev != s; prev = s, s = s2)
        {
            setActive(isReady());
            s2 = ((LifecycleState) current.getLifecycle()).state;
        }
    }

}
