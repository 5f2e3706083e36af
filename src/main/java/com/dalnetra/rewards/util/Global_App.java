package com.dalnetra.rewards.util;

/**
 * App-wide names and the one setting that points the app at its backend.
 */
public class Global_App {
    public static final String APPNAME = "Rewards";
    /**
     * The backend's base URL, ending in "/"; each request adds its endpoint name. Point it at the
     * server that runs the backend before the first screen starts.
     */
    public static String BASE_URL = "http://localhost:8080/api/";
}
