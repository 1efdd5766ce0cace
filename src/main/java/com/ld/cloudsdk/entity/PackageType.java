/*
 * Filter codes sent as value: 0 lists every package, while 1 and 2 split user and system packages.
 */
package com.ld.cloudsdk.entity;

/**
 * Which installed packages Device.getPackages lists.
 */
public enum PackageType {
    kAll(0),
    kUser(1),
    kSystem(2);

    /** Code passed to and from the native side. */
    public final int value;

    PackageType(int value) {
        this.value = value;
    }
}
