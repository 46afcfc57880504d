/*
 * A delegating node that keeps its configuration in final fields and starts an animation when it
 * is revealed or concealed. reveal builds a new SurfaceTask on every call, while conceal reuses
 * the single hide task made in the constructor, so repeated conceals all run the same task object.
 */
package unnamed;

public final class ContainerSurface extends DelegatingNodeBase implements LayoutMarker, ViewAware {
    public ColorScheme colorScheme;
    public PopupHost popup;
    public DropdownHost dropdown;
    public AnchorHandle anchor;
    public OverflowMenu menu;
    public final SourceConfig adapter;
    public final boolean enabled;
    public final float elevation;
    public final SurfaceAction revealAction;
    public final boolean clickable;
    public final boolean focusable;
    public final boolean visibleFlag;
    public final boolean attached;
    public final SurfaceAction closeAction;
    public final SurfaceTask hideAction;

    /**
     * adapter, enabled, elevation, revealAction and focusable are stored as given, while
     * clickable, visibleFlag and attached are set true whatever the arguments are.
     */
    public ContainerSurface(SourceConfig adapter, boolean enabled, float elevation, SurfaceAction revealAction, Tint tint, boolean focusable) {
        this.adapter = adapter;
        this.enabled = enabled;
        this.elevation = elevation;
        this.revealAction = revealAction;
        this.clickable = true;
        this.focusable = focusable;
        this.visibleFlag = true;
        this.attached = true;
        this.closeAction = new SurfaceAction(this, (byte) 0);
        new SurfaceAction(this, (byte) 2);
        new SurfaceAction(this, (byte) 1);
        this.hideAction = new SurfaceTask(this, (byte) 1);
    }

    @Override
    public final void reveal() {
        // Tag 0 selects the reveal task; tag 1 is the one kept in hideAction.
        Animations.start(this, new SurfaceTask(this, (byte) 0));
    }

    @Override
    public final void conceal() {
        Animations.start(this, this.hideAction);
    }
}
