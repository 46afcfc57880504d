package unnamed;

public final class NewsgroupsHeader extends HeaderField
{
    /**
     * Shared instance for the "Newsgroups" header name.
     */
    public static final NewsgroupsHeader NEWSGROUPS;
    
    static {
        NEWSGROUPS = new NewsgroupsHeader("Newsgroups");
    }
    
    public NewsgroupsHeader(final String s) {
        super(s);
    }
}
