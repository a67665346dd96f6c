/*
 * Empty serializable type with no fields or methods.
 */
package app.lanberia;

import java.io.Serializable;

public final class LanbeRiaMarker implements Serializable {
}
