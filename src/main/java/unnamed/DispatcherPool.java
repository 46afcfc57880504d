/*
 * The coroutine dispatchers the decompiled loaders name: IO / io / BACKGROUND / background for
 * disk, database and provider work (Dispatchers.IO), WORKER for the usage workers' loads
 * (AppDispatchers.worker), dispatcher for small background updates (Dispatchers.Default), main
 * for view updates (Dispatchers.Main).
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherPool {
    public static final CoroutineDispatcher IO = Dispatchers.getIO();
    public static final CoroutineDispatcher io = IO;
    public static final CoroutineDispatcher BACKGROUND = IO;
    public static final CoroutineDispatcher background = IO;
    public static final CoroutineDispatcher WORKER = AppDispatchers.worker;
    public static final CoroutineDispatcher dispatcher = Dispatchers.getDefault();
    public static final CoroutineDispatcher main = Dispatchers.getMain();

    private DispatcherPool() {
    }
}
