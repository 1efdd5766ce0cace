/*
 * A serialisable holder of the model settings. The empty constructor lets a deserialiser fill the
 * fields one by one, and the four-argument constructor sets all of them at once.
 */
package com.ld.lib_base.bean;

import java.io.Serializable;

/**
 * The phone model a cloud phone presents to an app (cph/model/save): brand, cpu and model, with
 * the app it is set for.
 */
public class SaveDeviceModelBean implements Serializable {
    public String app_name;
    public String brand;
    public String cpu;
    public String model;

    public SaveDeviceModelBean() {
    }

    public SaveDeviceModelBean(String app_name, String brand, String cpu, String model) {
        this.app_name = app_name;
        this.brand = brand;
        this.cpu = cpu;
        this.model = model;
    }
}
