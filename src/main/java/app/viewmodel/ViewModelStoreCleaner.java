/*
 * ViewModel subclass holding an ObjectArrayStore, created fresh for each instance, whose contents
 * onCleared inspects when this ViewModel is cleared. A single static IntFactory built with 1 is
 * shared by all instances.
 */
package app.viewmodel;

import app.support.ValueMappers;

import factory.IntFactory;

import androidx.lifecycle.ViewModel;

import collection.ObjectArrayStore;

public final class ViewModelStoreCleaner extends ViewModel {

    public static final IntFactory counter = new IntFactory(1);

    public final ObjectArrayStore store = new ObjectArrayStore();

    @Override
    public final void onCleared() {
        ObjectArrayStore map = store;
        int size = map.size;
        if (size > 0) {
            ValueMappers.requireValue(map.elements[0]);
            throw null;
        }
        Object[] elements = map.elements;
        for (int i = 0; i < size; i++)
            elements[i] = null;
        map.size = 0;
    }

}
