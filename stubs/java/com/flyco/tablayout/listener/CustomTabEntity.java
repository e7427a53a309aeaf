// Stand-in for FlycoTabLayout's CustomTabEntity: the title and icons of one CommonTabLayout tab
// (an icon of 0 means none).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
