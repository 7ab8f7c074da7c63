package com.zenlelor.android.slagalicalib.model;

import android.content.Context;

/**
 * Loads using the given Context and returns a DbLoader.
 */
public interface DbLoader
{
	public DbLoader load( Context activity );
}
