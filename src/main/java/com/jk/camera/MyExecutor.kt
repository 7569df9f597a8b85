package com.jk.camera

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The app's background worker for file work (saving, composing, exporting). */
object MyExecutor : Executor by Executors.newSingleThreadExecutor()
