/*
 * Collects the attributes of one menu item in public fields and copies them onto a MenuItem in
 * applyToItem. The constructor sets defaults, the caller fills in the fields, and applyToItem is
 * then called for the item. It applies basic state first, then an onClick handler resolved by
 * reflection on a target object shared through the MenuHost, then exclusivity, the action view and
 * provider, and the extras that need API 26. createInstance builds action views by class name
 * through the host context's class loader.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class MenuItemBuilder {
    public boolean checked;
    public boolean visible;
    public boolean enabled;
    public boolean enabledFlag;
    public CharSequence title;
    public int itemId;
    public int groupId;
    public int order;
    public int checkableBehavior;
    public boolean shown;
    public char alphabeticShortcut;
    public int alphabeticModifiers;
    public char numericShortcut;
    public int numericModifiers;
    public int category;
    public int flags;
    public final Menu menu;
    public int iconResId;
    public ColorStateList iconTintList;
    public PorterDuff.Mode iconTintMode;
    public CharSequence condensedTitle;
    public int showAsAction;
    public String actionViewClassName;
    public int actionViewResId;
    public CharSequence contentDescription;
    public CharSequence tooltipText;
    public int toggleMode;
    public boolean actionExpanded;
    public final MenuHost host;
    public String onClickMethodName;
    public ActionProviderRef actionProvider;
    /**
     * The tint fields start null so that applyToItem skips tinting unless they are set later;
     * shown and enabledFlag are the only fields that start true.
     */
    public MenuItemBuilder(MenuHost host, Menu menu) {
        this.host = host;
        iconTintList = null;
        this.iconTintMode = null;
        this.menu = menu;
        order = 0;
        category = 0;
        this.flags = 0;
        toggleMode = 0;
        shown = true;
        enabledFlag = true;
    }

    public final void applyToItem(MenuItem item) {
        MenuHost menu = host;
        Context context = menu.context;
        MenuItem result = item.setChecked(checked).setVisible(visible).setEnabled(enabled);
        // checkableBehavior works as a level: 0 leaves the item uncheckable, 1 makes it checkable,
        // and 2 or more also marks it exclusive further down, so 2 gives a checkable item in an
        // exclusive group.
        result.setCheckable(checkableBehavior >= 1).setTitleCondensed(condensedTitle).setIcon(iconResId);
        // A negative showAsAction leaves the item's existing show-as-action setting untouched.
        if (showAsAction >= 0) {
            item.setShowAsAction(showAsAction);
        }
        if (onClickMethodName != null) {
            // In a restricted context the method logs a warning and returns at once, so none of
            // the later settings (exclusivity, action view, descriptions, shortcuts, tint) reach
            // this item.
            if (context.isRestricted()) {
                ContinuationHelper.warn("The android:onClick attribute cannot be used within a restricted context");
                return;
            }
            Object[] paramTypes = MenuClickListener.PARAM_TYPES;
            Object target = menu.target;
            // The click target is created on first use and stored on the host, so every builder
            // sharing that host resolves its handlers against the same object.
            if (target == null) {
                target = MenuHost.createTarget(context);
                menu.target = target;
            }
            String methodName = onClickMethodName;
            MenuClickListener event = new MenuClickListener();
            event.target = target;
            Class targetClass = target.getClass();
            try {
                // getMethod finds only public methods, inherited ones included, whose parameters
                // match MenuClickListener.PARAM_TYPES; any failure is rethrown as an
                // InflateException that keeps the original exception as its cause.
                event.method = targetClass.getMethod(methodName, MenuClickListener.PARAM_TYPES);
            } catch (Exception e) {
                String message = CommonUtils.builderOf("Couldn't resolve menu item onClick handler ", methodName, " in class ")
                        .append(targetClass.getName()).toString();
                InflateException exception = new InflateException(message);
                exception.initCause(e);
                throw exception;
            }
            item.setOnMenuItemClickListener(event);
        }
        if (checkableBehavior >= 2) {
            // ExclusiveMenuItem takes exclusivity directly, while a CheckableMenuItem wrapper
            // forwards it by calling setExclusiveCheckable reflectively on its wrapped item.
            if (item instanceof ExclusiveMenuItem) {
                ((ExclusiveMenuItem) item).setExclusive(true);
            } else if (item instanceof CheckableMenuItem) {
                CheckableMenuItem wrapper = (CheckableMenuItem) item;
                ExtendedMenuItem wrapped = wrapper.wrappedItem;
                try {
                    // the setter is looked up once and cached on the wrapper
                    Method method = wrapper.setExclusiveCheckableMethod;
                    if (method == null) {
                        method = wrapped.getClass().getDeclaredMethod("setExclusiveCheckable", boolean.class);
                        wrapper.setExclusiveCheckableMethod = method;
                    }
                    method.invoke(wrapped, Boolean.TRUE);
                } catch (Exception e) {
                    // reflection failures are ignored
                }
            }
        }
        boolean actionViewCreated = false;
        String className = actionViewClassName;
        if (className != null) {
            // createInstance returns null on any failure, and that null is still set as the action
            // view; actionViewCreated is then true, so a positive actionViewResId is ignored.
            View actionView = (View) createInstance(className, MenuHost.CONTEXT_SIGNATURE, menu.args);
            item.setActionView(actionView);
            actionViewCreated = true;
        }
        int resId = actionViewResId;
        if (resId > 0 && !actionViewCreated) {
            item.setActionView(resId);
        }
        if (actionProvider != null) {
            if (item instanceof ExtendedMenuItem) {
                ((ExtendedMenuItem) item).setActionProvider(actionProvider);
            }
        }
        CharSequence desc = contentDescription;
        // Description, tooltip and shortcuts are applied even when null or zero; extended items
        // take them at any API level, plain items only on API 26 and later, and below 26 plain
        // items get none of them.
        if (item instanceof ExtendedMenuItem) {
            ((ExtendedMenuItem) item).setContentDescription(desc);
        } else if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setContentDescription(item, desc);
        }
        CharSequence tooltip = tooltipText;
        if (item instanceof ExtendedMenuItem) {
            ((ExtendedMenuItem) item).setTooltipText(tooltip);
        } else if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setTooltipText(item, tooltip);
        }
        char alpha = alphabeticShortcut;
        int aModifiers = alphabeticModifiers;
        if (item instanceof ExtendedMenuItem) {
            ((ExtendedMenuItem) item).setAlphabeticShortcut(alpha, aModifiers);
        } else if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setAlphabeticShortcut(item, alpha, aModifiers);
        }
        char numeric = numericShortcut;
        int nModifiers = numericModifiers;
        if (item instanceof ExtendedMenuItem) {
            ((ExtendedMenuItem) item).setNumericShortcut(numeric, nModifiers);
        } else if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setNumericShortcut(item, numeric, nModifiers);
        }
        PorterDuff.Mode mode = iconTintMode;
        // Unlike the values above, tint mode and tint list are applied only when non-null, so the
        // item keeps its existing tint otherwise.
        if (mode != null) {
            if (item instanceof ExtendedMenuItem) {
                ((ExtendedMenuItem) item).setIconTintMode(mode);
            } else if (Build.VERSION.SDK_INT >= 26) {
                Api26Impl.setIconTintMode(item, mode);
            }
        }
        ColorStateList tint = iconTintList;
        if (tint != null) {
            if (item instanceof ExtendedMenuItem) {
                ((ExtendedMenuItem) item).setIconTintList(tint);
            } else if (Build.VERSION.SDK_INT >= 26) {
                Api26Impl.setIconTintList(item, tint);
            }
        }
    }

    public final Object createInstance(String name, Class[] parameterSignature, Object[] args) {
        Constructor localConstructor;
        try {
            // Passing false for initialize means the class's static initializers do not run during
            // lookup, and getConstructor finds only a public constructor with exactly this
            // signature; any failure in loading, lookup or construction yields null instead of an
            // exception.
            Class delegateClass = Class.forName(name, false, this.host.context.getClassLoader());
            localConstructor = delegateClass.getConstructor(parameterSignature);
            localConstructor.setAccessible(true);
            return localConstructor.newInstance(args);
        } catch (Exception e) {
            return null;
        }
    }
}
