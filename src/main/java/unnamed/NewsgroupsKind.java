package unnamed;

/**
 * A KindBase with one shared INSTANCE, named "Newsgroups", with kind byte 0.
 */
public final class NewsgroupsKind extends KindBase
{
   public static final NewsgroupsKind INSTANCE = new NewsgroupsKind("Newsgroups", (byte)0);

   public NewsgroupsKind(String name, byte kind) {
      super(name, kind);
   }
}
