package com.amax.oge.utils;

/** Stand-in: parameters of a behaviour or drawer; the project passes none. */
public class Parameters {
}
