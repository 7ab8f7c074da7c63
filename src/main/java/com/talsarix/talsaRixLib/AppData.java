package com.talsarix.talsaRixLib;

/**
 * Base type returned by setupGlobalAppData; it declares no members.
 */
public abstract class AppData {}
