/*
 * One listener class serves every button of the bubble configuration window, with the action fixed
 * at construction choosing the behaviour. Move actions call host.applyColorToView with x/y offsets
 * of 1 or 10. The style action cycles the config's displayMode and then calls applyColorToView
 * with zero offsets. The two colour actions open a picker seeded with the current colour, but only
 * while the window is not invalid.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.uninstaller.wnd.HighFixedBubbleCfgWnd;

/**
 * 气泡配置窗口各按钮点击监听器，由构造参数区分行为。
 */
public final class BubbleCfgClickListener implements View.OnClickListener {
    /** 宿主窗口，只读 */
    public final HighFixedBubbleCfgWnd host;
    /** 按钮行为分支（构造参数），取值见下方 case */
    public final int action;

    public BubbleCfgClickListener(HighFixedBubbleCfgWnd host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0: // 上移
                host.applyColorToView(view, 0, -1);
                return;
            case 1: // 样式循环按钮
                // 3 个样式按 1 -> 0 -> 2 顺序轮转
                HighFixedBubbleCfgWnd.BubbleConfig cfg = host.getConfig();
                // Cycle order is 1→0→2→1. For example, displayMode 0 sits at index 1, so (1+1)%3 =
                // 2 and the new mode is styleOrder[2] = 2; mode 2 wraps to index 0, giving 1.
                Integer[] styleOrder = {1, 0, 2};
                int oldStyle = cfg.displayMode;
                int pos = -1;
                for (int j = 0; j < 3; j++) {
                    if (styleOrder[j] == oldStyle) {
                        pos = j;
                        break;
                    }
                }
                Integer idx = Integer.valueOf(pos);
                // A displayMode missing from the cycle leaves pos at -1, so idx becomes null and
                // the mode stays unchanged, yet the view is still refreshed below.
                if (pos < 0) {
                    idx = null;
                }
                if (idx != null) {
                    int p = idx.intValue();
                    cfg.displayMode = styleOrder[(p + 1) % styleOrder.length];
                }
                host.applyColorToView(view, 0, 0);
                return;
            case 2: // 背景色拾色器
                // While the host reports itself invalid no picker is opened; otherwise the
                // config's current colour is passed in, and the string argument tells the
                // background picker from the text picker.
                if (!host.IsWndInvalid()) {
                    ColorPickerLauncher.show(host.getConfig().bgColor, host, "bg_color_picker");
                    return;
                }
                return;
            case 3: // 文字色拾色器
                if (!host.IsWndInvalid()) {
                    ColorPickerLauncher.show(host.getConfig().textColor, host, "text_color_picker");
                    return;
                }
                return;
            case 4: // 下移
                host.applyColorToView(view, 0, 1);
                return;
            case 5: // 左移
                host.applyColorToView(view, -1, 0);
                return;
            case 6: // 右移
                host.applyColorToView(view, 1, 0);
                return;
            case 7: // 上移 10
                host.applyColorToView(view, 0, -10);
                return;
            case 8: // 下移 10
                host.applyColorToView(view, 0, 10);
                return;
            case 9: // 左移 10
                host.applyColorToView(view, -10, 0);
                return;
            // Catches every action other than 0–9, including negative values, so an unexpected
            // action still moves right by 10.
            default: // 右移 10
                host.applyColorToView(view, 10, 0);
                return;
        }
    }

}
