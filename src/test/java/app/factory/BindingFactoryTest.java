/*
 * Checks that BindingFactory and ProviderFactory call their supplier lambdas on every get instead
 * of keeping the values they saw at creation. Each supplied object must land in the matching field
 * of the object that get builds.
 */
package app.factory;

import static org.junit.Assert.*;

import app.inject.DivConfig;
import app.inject.ProviderFactory;
import app.request.RequestSource;
import org.junit.Test;

public class BindingFactoryTest {
  @Test public void eachGetBuildsANewObjectFromWhatItsProvidersGiveNow() {
    BaseView view = new BaseView() {};
    registry.Registry registry = new registry.Registry() {};
    // The resolver sits in a one-element array so the lambda reads a slot the test later replaces;
    // a captured local could not be reassigned.
    resolve.Resolver[] resolver = {new resolve.Resolver() {}};
    BindingFactory factory = BindingFactory.create(() -> view, () -> resolver[0], () -> registry);
    Binding first = factory.get();
    resolver[0] = new resolve.Resolver() {};
    Binding second = factory.get();
    assertSame(view, second.view);
    assertSame(registry, second.registry);
    assertNotSame(first.resolver, second.resolver);
    assertSame(resolver[0], second.resolver);

    SettingsSource settings = new SettingsSource() {};
    RequestSource requests = new RequestSource() {};
    DivConfig config = ProviderFactory.create(() -> settings, () -> null, () -> null, () -> null,
        () -> null, () -> null, () -> null, () -> requests, () -> null).get();
    assertSame(settings, config.settings);
    assertSame(requests, config.requests);
  }
}
