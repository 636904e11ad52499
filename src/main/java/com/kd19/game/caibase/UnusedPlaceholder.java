/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.kd19.game.caibase;

class UnusedPlaceholder {
}
