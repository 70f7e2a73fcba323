/*
 * Plain Gson-mapped fields; a new instance has every string null and activated false, which is
 * what loadClientInfo returns when nothing is saved.
 */
package com.torrerio.pre5.records;

/**
 * What registration and activation keep about this device, stored as Gson in the preferences.
 */
public final class ClientRegisterInfo {
    public String fullname;
    public String pin;
    public String seller;
    public String level;
    public String environment;
    public String deviceId;
    public String token;
    public String keyToken;
    public String purchaseToken;
    public boolean activated;
}
