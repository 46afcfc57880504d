/*
 * Composable content that takes a padding and shows either the web view in a padded column or a
 * loading indicator in a padded box, depending on checked. Both branches emit a layout node by
 * hand: create or reuse it, then set policy, locals and key hash, commit, and set the modifier.
 * The icon lambdas and the title are read from the stored fields on every run.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.runtime.MutableState;

import com.lorsaza.gphone.base.widget.blNoLeakWebView;

public final class WebViewItem implements ActionCallback {
   public final BinaryInvoker leadingIcon;
   public final MutableState checked;
   public final BinaryInvoker trailingIcon;
   public final Padding modifier;
   public final blNoLeakWebView webView;
   public final MutableState title;

   public WebViewItem(BinaryInvoker leadingIcon, MutableState checked, BinaryInvoker trailingIcon, Padding modifier, blNoLeakWebView webView, MutableState title) {
      this.leadingIcon = leadingIcon;
      this.checked = checked;
      this.trailingIcon = trailingIcon;
      this.modifier = modifier;
      this.webView = webView;
      this.title = title;
   }

   @Override
   public final Object invoke(Object paddingArg, Object composerArg, Object flagsArg) {
      NodeSetter setModifier = PolicyUtils.SET_MODIFIER;
      NodeSetter setKeyHash = PolicyUtils.SET_KEY_HASH;
      NodeSetter setLocals = PolicyUtils.SET_LOCALS;
      NodeSetter setPolicy = PolicyUtils.SET_POLICY;
      SizeProvider padding = (SizeProvider)paddingArg;
      UiComposer composer = (UiComposer)composerArg;
      int flags = (Integer)flagsArg;
      Integer zero = 0;
      // When the caller leaves the padding bits unset they are filled in here: 4 if padding
      // changed since the last composition, 2 if it did not.
      if ((flags & 6) == 0) {
         flags |= composer.changed(padding) ? 4 : 2;
      }

      // Masking with 19 keeps bits 0, 1 and 4, and only a result of 18 lets the composer skip.
      // Flags of 2, for example, mask to 2 and force the body to run.
      if (composer.shouldRun(flags & 1, (flags & 19) != 18)) {
         boolean showWebView = (Boolean)this.checked.getValue();
         FactoryProducer factory = NodeFactories.CONSTRUCTOR;
         if (showWebView) {
            // Each branch opens a group with its own key, so switching between them replaces the
            // content instead of reusing it.
            composer.startGroup(-2036276693);
            LayoutDirection scheme = (LayoutDirection)composer.readLocal(UiLocals.CURRENT_SCHEME);
            BinaryInvoker lastIcon = this.leadingIcon;
            float bottom;
            // Bottom padding is applied only when leadingIcon exists. That icon is emitted last in
            // the column, below the web view.
            if (lastIcon == null) {
               bottom = 0.0F;
            } else {
               bottom = padding.bottom();
            }

            ModifierCompanion base = Modifiers.ROOT;
            // Start and end padding are resolved with the scheme read from CURRENT_SCHEME, while
            // top comes straight from the padding.
            float start = PaddingUtils.startPadding(padding, scheme);
            float end = PaddingUtils.endPadding(padding, scheme);
            Modifier paddedModifier = PaddingUtils.padding(base, start, padding.top(), end, bottom);
            ColumnPolicy policy = ColumnPolicies.columnPolicy(Arrangements.TOP, Alignments.START, composer, 0);
            int keyHash = Long.hashCode(composer.keyHash);
            LocalMap locals = composer.currentLocals();
            Modifier nodeModifier = ComposeUtils.materialize(composer, paddedModifier);
            composer.startNode();
            // While inserting, the factory creates a new node; otherwise the node already at this
            // position is reused.
            if (composer.inserting) {
               composer.createNode(factory);
            } else {
               composer.reuseNode();
            }

            NodeUpdater.set(setPolicy, composer, policy);
            NodeUpdater.set(setLocals, composer, locals);
            NodeUpdater.set(setKeyHash, composer, keyHash);
            NodeUpdater.commit(composer);
            NodeUpdater.set(setModifier, composer, nodeModifier);
            // trailingIcon is emitted first, above the web view. When it is absent, an empty group
            // is still opened and closed so the group structure stays stable.
            BinaryInvoker firstIcon = this.trailingIcon;
            if (firstIcon == null) {
               composer.startGroup(1062532164);
               composer.endGroup(false);
            } else {
               composer.startGroup(2112485213);
               firstIcon.invoke(composer, zero);
               composer.endGroup(false);
            }

            String title = (String)this.title.getValue();
            // A weight of 1 with fill lets the web view take the height the icons leave free, and
            // the stored modifier padding is then added on top.
            Modifier webModifier = PaddingUtils.paddingWith(new LayoutWeight(1.0F, true).applyTo(base), this.modifier);
            WebViewContent.show(this.webView, webModifier, false, title, composer, 0);
            composer.startGroup(1062865476);
            composer.endGroup(false);
            // leadingIcon goes last, and its group key differs depending on whether it is present.
            if (lastIcon == null) {
               composer.startGroup(1062907140);
            } else {
               composer.startGroup(2112497309);
               lastIcon.invoke(composer, zero);
            }

            // Closes the icon group, then the node (true), then the branch group, in that order.
            composer.endGroup(false);
            composer.endGroup(true);
            composer.endGroup(false);
         } else {
            composer.startGroup(-2035227374);
            Modifier paddedModifier = PaddingUtils.paddingFrom(Modifiers.ROOT, padding);
            BoxPolicy policy = BoxPolicies.boxPolicy(Alignments.TOP_START, false);
            int keyHash = Long.hashCode(composer.keyHash);
            LocalMap locals = composer.currentLocals();
            Modifier nodeModifier = ComposeUtils.materialize(composer, paddedModifier);
            composer.startNode();
            if (composer.inserting) {
               composer.createNode(factory);
            } else {
               composer.reuseNode();
            }

            NodeUpdater.set(setPolicy, composer, policy);
            NodeUpdater.set(setLocals, composer, locals);
            NodeUpdater.set(setKeyHash, composer, keyHash);
            NodeUpdater.commit(composer);
            NodeUpdater.set(setModifier, composer, nodeModifier);
            // This branch shows only a LoadingIndicator with default arguments inside the padded
            // box.
            LoadingIndicator.show(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0);
            composer.endGroup(true);
            composer.endGroup(false);
         }
      } else {
         // When the group is skipped, the previous output is kept unchanged.
         composer.skipGroup();
      }

      return UnitResult.INSTANCE;
   }
}
