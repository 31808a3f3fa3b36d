/*
 * Dependency-injection factory that builds a DivConfig from nine injected providers. The
 * constructor and the static create only store the providers. Each get asks every provider for a
 * value in field order and passes the values by position to newInstance, which calls the DivConfig
 * constructor. Nothing is cached here, so whether collaborators are shared between DivConfig
 * instances depends on how each provider is scoped.
 */
package app.inject;

import app.request.RequestSource;

import app.view.ViewFinder;

import android.content.Context;

import app.clock.ClockSource;

import app.data.DispatcherSource;
import app.data.StorageSource;

import app.factory.EventsSource;
import app.factory.SettingsSource;

import app.session.SessionSource;

import javax.inject.Provider;

import app.binding.Factory;

public final class ProviderFactory implements Factory<DivConfig> {
  private final Provider<SettingsSource> settingsProvider;

  private final Provider<StorageSource> storageProvider;

  private final Provider<ViewFinder> networkProvider;

  private final Provider<ClockSource> loggerProvider;

  private final Provider<EventsSource> eventsProvider;

  private final Provider<SessionSource> sessionProvider;

  private final Provider<DispatcherSource> dispatcherProvider;

  private final Provider<RequestSource> requestProvider;

  private final Provider<Context> contextProvider;

  public ProviderFactory(
    Provider<SettingsSource> settingsProvider,
    Provider<StorageSource> storageProvider,
    Provider<ViewFinder> networkProvider,
    Provider<ClockSource> loggerProvider,
    Provider<EventsSource> eventsProvider,
    Provider<SessionSource> sessionProvider,
    Provider<DispatcherSource> dispatcherProvider,
    Provider<RequestSource> requestProvider,
    Provider<Context> contextProvider) {
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
    this.networkProvider = networkProvider;
    this.loggerProvider = loggerProvider;
    this.eventsProvider = eventsProvider;
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.requestProvider = requestProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static counterpart to the constructor, taking the providers in the same order.
   */
  public static ProviderFactory create(
    Provider<SettingsSource> settingsProvider,
    Provider<StorageSource> storageProvider,
    Provider<ViewFinder> networkProvider,
    Provider<ClockSource> loggerProvider,
    Provider<EventsSource> eventsProvider,
    Provider<SessionSource> sessionProvider,
    Provider<DispatcherSource> dispatcherProvider,
    Provider<RequestSource> requestProvider,
    Provider<Context> contextProvider) {
    return new ProviderFactory(
      settingsProvider,
      storageProvider,
      networkProvider,
      loggerProvider,
      eventsProvider,
      sessionProvider,
      dispatcherProvider,
      requestProvider,
      contextProvider);
  }

  /**
   * Arguments reach DivConfig by position, and the parameter names differ from the provider field
   * names, so match both sides by type and position when changing either.
   */
  public static DivConfig newInstance(
    SettingsSource factory,
    StorageSource histogramRecorder,
    ViewFinder commonUtils,
    ClockSource logger,
    EventsSource eventRecorder,
    SessionSource networkScheduler,
    DispatcherSource storageScheduler,
    RequestSource assetLoader,
    Context context) {
    return new DivConfig(
      factory,
      histogramRecorder,
      commonUtils,
      logger,
      eventRecorder,
      networkScheduler,
      storageScheduler,
      assetLoader,
      context);
  }

  /**
   * Providers are called left to right as arguments, so one that throws stops construction before
   * DivConfig is built.
   */
  @Override public DivConfig get() {
    return newInstance(
      settingsProvider.get(),
      storageProvider.get(),
      networkProvider.get(),
      loggerProvider.get(),
      eventsProvider.get(),
      sessionProvider.get(),
      dispatcherProvider.get(),
      requestProvider.get(),
      contextProvider.get());
  }
}
