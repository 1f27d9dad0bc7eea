package com.fenrenex.quantum.quantummobilsatis;

/**
 * ESC/POS command bytes used by YazdirmaYeniV2 (Epson Dar printing). Standard ESC/POS values.
 */
public class PrinterCommands {
    // LF: print the buffer and feed one line
    public static final byte[] FEED_LINE = {10};

    // ESC a n: justification 0 = left, 1 = centre, 2 = right
    public static final byte[] ESC_ALIGN_LEFT = {0x1b, 'a', 0x00};
    public static final byte[] ESC_ALIGN_CENTER = {0x1b, 'a', 0x01};
    public static final byte[] ESC_ALIGN_RIGHT = {0x1b, 'a', 0x02};

    // ESC r 0: default (black) print colour
    public static final byte[] ESC_FONT_COLOR_DEFAULT = {0x1B, 'r', 0x00};
    // FS ! 0: Kanji/font character mode reset to normal
    public static final byte[] FS_FONT_ALIGN = {0x1C, 0x21, 0x00};
    // ESC E 0: bold off
    public static final byte[] ESC_CANCEL_BOLD = {0x1B, 0x45, 0x00};

    // ESC 3 n: line spacing n dots
    public static final byte[] SET_LINE_SPACING_24 = {0x1B, 0x33, 24};
    public static final byte[] SET_LINE_SPACING_30 = {0x1B, 0x33, 30};

    // ESC * 33 nL nH: 24-dot double-density bit image, 255 columns (nL=255, nH=0)
    public static final byte[] SELECT_BIT_IMAGE_MODE = {0x1B, 0x2A, 33, (byte) 255, 0};
}
