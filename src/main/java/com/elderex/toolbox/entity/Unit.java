/*
 * Enumerates four length units, with no conversion factors attached.
 */
package com.elderex.toolbox.entity;

public enum Unit {
    px, cm, inch, twip
}
