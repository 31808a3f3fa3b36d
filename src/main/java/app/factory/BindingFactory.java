/*
 * Dependency-injection factory for Binding. It stores providers for the view, resolver and
 * registry, and each get asks all three for instances and passes them to a new Binding. The static
 * create and newInstance do the same two steps without needing an existing factory.
 */
package app.factory;

import resolve.Resolver;

public final class BindingFactory implements inject.Factory<Binding> {
	
	private final provision.Provider<BaseView> viewProvider;
	
	private final provision.Provider<Resolver> resolverProvider;
	
	private final provision.Provider<registry.Registry> registryProvider;
	
	public BindingFactory(
			provision.Provider<BaseView> viewProvider,
			provision.Provider<Resolver> resolverProvider,
			provision.Provider<registry.Registry> registryProvider
	) {
		this.viewProvider = viewProvider;
		this.resolverProvider = resolverProvider;
		this.registryProvider = registryProvider;
	}
	
	public static BindingFactory create(
			provision.Provider<BaseView> viewProvider,
			provision.Provider<Resolver> resolverProvider,
			provision.Provider<registry.Registry> registryProvider
	) {
		return new BindingFactory(viewProvider, resolverProvider, registryProvider);
	}
	
	public static Binding newInstance(BaseView viewProvider, Resolver resolverProvider, registry.Registry registryProvider) {
		return new Binding(viewProvider, resolverProvider, registryProvider);
	}
	
	@Override
	public Binding get() {
		// Java evaluates the provider calls left to right (view, resolver, registry), and each
		// call to get builds a new Binding.
		return newInstance(viewProvider.get(), resolverProvider.get(), registryProvider.get());
	}
	
}
