/*
 * Factory whose get() builds a new object on every call from three providers, with providerKind
 * choosing what is built. Kind 0 reads a context and two clocks to make a BackendConfig; any other
 * kind reads the same three providers as context, string and integer to make an EventStore.
 */
package app.transport;

import android.content.Context;

import provider.Provider;

import inject.Factory;

import persistence.EventStore;

import time.Clock;

public final class BackendFactoryProvider implements Factory {

    public final Provider contextProvider;
    public final Provider firstClockProvider;
    public final Provider secondClockProvider;
    public final int providerKind;

    public BackendFactoryProvider(Provider contextProvider, Provider firstClockProvider, Provider secondClockProvider, int kind) {
        this.providerKind = kind;
        this.contextProvider = contextProvider;
        this.firstClockProvider = firstClockProvider;
        this.secondClockProvider = secondClockProvider;
    }

    @Override
    public final Object get() {
        switch (this.providerKind) {
            case 0:
                return new BackendConfig((Context) this.contextProvider.get(), (Clock) this.firstClockProvider.get(), (Clock) this.secondClockProvider.get());
            default:
                // Here the second and third providers must yield a String and an Integer, or the
                // casts throw ClassCastException.
                return new EventStore((Context) this.contextProvider.get(), (String) this.firstClockProvider.get(), ((Integer) this.secondClockProvider.get()));
        }
    }
}
