/*
 * Shuffles a list in place: each element gets a random weight from Math.random, the wrappers are
 * sorted by ascending weight, and the list is cleared and refilled in that order.
 */
package com.zenlelor.android.slagalicalib.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 Java implementation of shuffle()...
 */
public class CustomSort<T> {
  
  public void sortList( List<T> listToSort ) {
    ArrayList<SortItem<T>> sort_array = new ArrayList<SortItem<T>>();
    
    for( T ref : listToSort )
      sort_array.add( new SortItem<T>( ref, Math.random() ) );
    
    Collections.sort( sort_array );
    
    // The list must support clear and add, or this step throws.
    listToSort.clear();
    
    for( SortItem<T> si : sort_array )
      listToSort.add( si.obj );
  }
  
  public class SortItem<X> implements Comparable<SortItem<X>> {
    X obj;
    double weight;
    
    public SortItem( X aObject, double aWeight ) {
      obj = aObject;
      weight = aWeight;
    }
    
    @Override
    public int compareTo( SortItem<X> another ) {
      // Equal weights return 0, and because Collections.sort is stable, such elements keep their
      // original relative order.
      if( weight < another.weight ) // ascending
        return -1;
      else if( weight > another.weight )
        return 1;
      else
        return 0;
    }
  }
}
