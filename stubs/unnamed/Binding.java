/*
 * Stand-in for a library-internal binding entry (the value a registry keeps under a key: TaggedHolder3.attach
 * puts one into a BindingRegistry; ActionLambda2's default kind pairs one with a ConfigStore2).
 */
package unnamed;

public interface Binding {
}
