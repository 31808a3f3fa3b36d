/*
 * Groups a BaseView with its Resolver and registry.Registry into one object; all three fields are
 * final and set only by the constructor.
 */
package app.factory;

import resolve.Resolver;

/** A view bound to its resolver and registry. */
public final class Binding {
  public final BaseView view;
  public final Resolver resolver;
  public final registry.Registry registry;

  public Binding(BaseView view, Resolver resolver, registry.Registry registry) {
    this.view = view;
    this.resolver = resolver;
    this.registry = registry;
  }
}
