/*
 * Subclass of hm that adds nothing beyond passing its AdHost owner to the superclass.
 */
package unnamed;

public final class AdHolder2 extends dramerex.hm
{
    public AdHolder2(final AdHost owner) {
        super(owner);
    }
}
