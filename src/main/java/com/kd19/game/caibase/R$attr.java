package com.kd19.game.caibase;

/**
 * Holds no entries, so no custom attribute IDs exist for this package.
 */
public final class R$attr {
}
