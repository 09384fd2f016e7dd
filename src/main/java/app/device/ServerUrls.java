package app.device;

/**
 * Default home page of the web fragment when it is given no URL, in production and in the test
 * environment.
 */
public class ServerUrls {
    public static String baseUrl = "https://site.example/";
    public static String testBaseUrl = "http://site-staging.example/";
}
