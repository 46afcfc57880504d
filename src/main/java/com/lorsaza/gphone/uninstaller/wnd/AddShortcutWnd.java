/*
 * Lets the user pick one of two shortcut types and a name, then returns a shortcut intent as the
 * activity result. The two radio buttons are labelled from the first two entries of tab_titles.
 * Picking a type copies its label into the name field. A text watcher enables the confirm button
 * only while the name is non-empty. Confirming builds the intent with
 * OpenShortcutWnd.createShortcut, wraps it with UiCompat.createShortcutIntent, returns RESULT_OK
 * and finishes.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorsaza.gphone.uninstaller.R;

public final class AddShortcutWnd extends unnamed.HostActivity
        implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, TextWatcher {
    public static final String EXTRA_TYPE =
            com.lorsaza.gphone.uninstaller.wnd.AddShortcutWnd.class.getName().concat(
                    ".type");
    /** EXTRA_TYPE under the name the widget updater uses. */
    public static final String EXTRA_SHORTCUT_TYPE = EXTRA_TYPE;

    public RadioGroup typeGroup;
    public String firstLabel, secondLabel;
    public EditText nameInput;
    public Button confirmButton;

    public final String getScreenName() {
        return "/AddShortcut";
    }

    @Override
    public final void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.add_shortcut_wnd);

        ShowTransparentNavigationBar(requireView(R.id.ns_container),
                requireView(R.id.snwb));
        SetSupportActionBar(R.id.toolbar);

        // tab_titles must hold at least two entries, or the index access below throws.
        firstLabel = getResources().getStringArray(R.array.tab_titles)[0];
        secondLabel = getResources().getStringArray(R.array.tab_titles)[1];

        nameInput = (EditText) requireView(R.id.name_input);
        // The watcher is added here, but the first text change comes from check() at the end,
        // after confirmButton is assigned, so afterTextChanged never sees it null.
        nameInput.addTextChangedListener(this);
        confirmButton = (Button) requireView(R.id.confirm_btn);
        confirmButton.setOnClickListener(this);

        typeGroup = (RadioGroup) requireView(R.id.type_group);
        final RadioButton button1 = (RadioButton) requireView(R.id.type_1);
        button1.setText(firstLabel);
        final RadioButton button2 = (RadioButton) requireView(R.id.type_2);
        button2.setText(secondLabel);
        typeGroup.setOnCheckedChangeListener(this);
        // Checking type_1 fires onCheckedChanged, which fills the name with firstLabel and thereby
        // enables the confirm button.
        typeGroup.check(R.id.type_1);

        // Leaving by back or up without confirming reports RESULT_CANCELED.
        setResult(RESULT_CANCELED);
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int chkId) {
        // shortcut type codes as passed to OpenShortcutWnd
        final var type = switch (chkId) {
            case R.id.type_1 -> 1;
            case R.id.type_2 -> 2;
            default -> 0;
        };
        // Switching type overwrites any name the user typed; unknown ids (type 0) leave the text
        // unchanged.
        if (type == 1) {
            nameInput.setText(firstLabel);
        } else if (type == 2) {
            nameInput.setText(secondLabel);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_btn) {
            // With no button checked the id is -1, which maps to type 0, and nothing happens.
            final var chkId = typeGroup.getCheckedRadioButtonId();
            final var type = switch (chkId) {
                case R.id.type_1 -> 1;
                case R.id.type_2 -> 2;
                default -> 0;
            };
            if (type != 0) {
                final var name = nameInput.getText().toString();
                // An empty name keeps the window open with no result change.
                if (name.length() > 0) {
                    final var shortcutIntent =
                            com.lorsaza.gphone.uninstaller.wnd.OpenShortcutWnd
                            .createShortcut(this, type, name, null);
                    setResult(RESULT_OK, androidx.core.content.pm.ShortcutManagerCompat.createShortcutResultIntent(this,
                            shortcutIntent));
                    finish();
                }
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Enabled exactly when the field is non-empty, whether typed or set by a type change.
        confirmButton.setEnabled(s.length() > 0);
    }
}
