// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written from this app's calls:
// one tab title. onEnter/onLeave report how far (0..1) the title is becoming/ceasing to be selected
// while the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
