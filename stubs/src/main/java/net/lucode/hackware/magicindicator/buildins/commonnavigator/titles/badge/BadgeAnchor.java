// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written from this app's calls:
// the edge of the inner title's text a badge is placed against.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    /** x: right edge of the title text. */
    CONTENT_RIGHT,
    /** y: top edge of the title text. */
    CONTENT_TOP
}
