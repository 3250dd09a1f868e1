/*
 * STAND-IN for the weather service that Data calls, which cannot be reached here. It is not that
 * service: it answers its 5-day / 3-hour forecast call, GET /forecast?q=CITY&appid=KEY, from the
 * table CITIES below and the plain rule below, and nothing else.
 *
 * Run: java stubs/WeatherStub.java PORT KEY   (PORT 0 takes a free port; it prints the port, then
 * each request's path and query)
 *
 * A key other than KEY answers HTTP 401 with cod 401; an unknown or empty city HTTP 404 with
 * cod "404"; a known city (matched ignoring case) cod "200" with the city's name, country and
 * coordinates and 40 entries three hours apart, the first at the current three-hour slot (UTC).
 *
 * The rule, for an entry at time t: local hour h = UTC hour of t + lon / 15 (mod 24), local day d
 * = days since 1970 at that local time, c = the sum of the characters of the city's name, and
 * w = cos(2 pi (h - 15) / 24) (1 at 15:00, -1 at 03:00):
 *   temp (Kelvin)  = 305.15 - 0.5 |lat| + 5 w + ((c + 3 d) mod 5) - 2; temp_min / temp_max = temp -/+ 1.5
 *   pressure       = 1003 + (c + 7 d) mod 21;  humidity = 60 - 20 w, rounded
 *   wind speed     = 1 + (c + d) mod 9;  wind deg = (10 c + 45 d) mod 360
 *   description    = DESCRIPTIONS[(c + d) mod 10]; clouds and rain (3h) are that description's
 *                    CLOUDS and RAIN (no rain object where RAIN is 0); pod "d" from 06:00 to 18:00
 */

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WeatherStub {
    static final String[][] CITIES = {
            {"London", "GB", "51.5085", "-0.1257"}, {"Paris", "FR", "48.8534", "2.3488"},
            {"Berlin", "DE", "52.5244", "13.4105"}, {"Madrid", "ES", "40.4165", "-3.7026"},
            {"Rome", "IT", "41.8919", "12.5113"}, {"Amsterdam", "NL", "52.374", "4.8897"},
            {"Vienna", "AT", "48.2085", "16.3721"}, {"Athens", "GR", "37.9838", "23.7278"},
            {"Moscow", "RU", "55.7522", "37.6156"}, {"Istanbul", "TR", "41.0138", "28.9497"},
            {"Cairo", "EG", "30.0626", "31.2497"}, {"Nairobi", "KE", "-1.2833", "36.8167"},
            {"Lagos", "NG", "6.4541", "3.3947"}, {"Johannesburg", "ZA", "-26.2023", "28.0436"},
            {"Dubai", "AE", "25.0772", "55.3093"}, {"Delhi", "IN", "28.6667", "77.2167"},
            {"Mumbai", "IN", "19.0144", "72.8479"}, {"Beijing", "CN", "39.9075", "116.3972"},
            {"Shanghai", "CN", "31.2222", "121.4581"}, {"Tokyo", "JP", "35.6895", "139.6917"},
            {"Seoul", "KR", "37.566", "126.9784"}, {"Singapore", "SG", "1.2897", "103.8501"},
            {"Bangkok", "TH", "13.754", "100.5014"}, {"Sydney", "AU", "-33.8679", "151.2073"},
            {"Auckland", "NZ", "-36.8485", "174.7635"}, {"New York", "US", "40.7143", "-74.006"},
            {"Los Angeles", "US", "34.0522", "-118.2437"}, {"Chicago", "US", "41.85", "-87.65"},
            {"Toronto", "CA", "43.7001", "-79.4163"}, {"Mexico City", "MX", "19.4285", "-99.1277"},
            {"Sao Paulo", "BR", "-23.5475", "-46.6361"}, {"Buenos Aires", "AR", "-34.6132", "-58.3772"},
            {"Lima", "PE", "-12.0432", "-77.0282"}, {"Reykjavik", "IS", "64.1355", "-21.8954"},
            {"Tel Aviv", "IL", "32.0809", "34.7806"}, {"Jerusalem", "IL", "31.769", "35.2163"}};
    static final String[] DESCRIPTIONS = {"clear sky", "few clouds", "scattered clouds", "broken clouds",
            "overcast clouds", "light rain", "moderate rain", "heavy intensity rain", "snow", "thunderstorm"};
    static final int[] CLOUDS = {0, 20, 40, 75, 100, 75, 90, 100, 100, 90};
    static final double[] RAIN = {0, 0, 0, 0, 0, 0.5, 3, 12, 0, 6};
    static final long THREE_HOURS = 3 * 3600 * 1000L;

    public static void main(String[] args) throws Exception {
        String key = args[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/forecast", exchange -> {
            System.out.println(exchange.getRequestURI());
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                // Only q and appid are read. Units and cnt are ignored, so temperatures stay in
                // Kelvin and the list always has 40 entries, where the real service converts units
                // and honours cnt.
                query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
            String[] city = null;
            for (String[] row : CITIES) {
                // Only a bare name matches, so "London,GB", which the real service accepts, gives
                // 404 here.
                if (row[0].equalsIgnoreCase(query.get("q"))) city = row;
            }
            int status = key.equals(query.get("appid")) ? city == null ? 404 : 200 : 401;
            String body = status == 401 ? "{\"cod\":401,\"message\":\"Invalid API key\"}"
                    : status == 404 ? "{\"cod\":\"404\",\"message\":\"city not found\"}"
                    : forecast(city, System.currentTimeMillis());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.out.println(server.getAddress().getPort());
    }

    static String forecast(String[] city, long now) {
        double lat = Double.parseDouble(city[2]), lon = Double.parseDouble(city[3]);
        int c = city[0].chars().sum();
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            long t = now / THREE_HOURS * THREE_HOURS + i * THREE_HOURS;
            double localHours = t / 3600000.0 + lon / 15;
            double h = localHours % 24;
            long d = (long) Math.floor(localHours / 24);
            double w = Math.cos(2 * Math.PI * (h - 15) / 24);
            double temp = 305.15 - 0.5 * Math.abs(lat) + 5 * w + Math.floorMod(c + 3 * d, 5) - 2;
            int k = Math.floorMod(c + d, 10);
            String rain = RAIN[k] == 0 ? "" : String.format(Locale.ROOT, "\"rain\":{\"3h\":%.1f},", RAIN[k]);
            // Weather here has only a description, while the real service also gives id, main and
            // icon.
            list.append(i == 0 ? "" : ",").append(String.format(Locale.ROOT,
                    "{\"dt\":%d,\"main\":{\"temp\":%.2f,\"temp_min\":%.2f,\"temp_max\":%.2f,\"pressure\":%d,\"humidity\":%d},"
                            + "\"weather\":[{\"description\":\"%s\"}],\"clouds\":{\"all\":%d},\"wind\":{\"speed\":%d,\"deg\":%d},"
                            + "%s\"sys\":{\"pod\":\"%s\"}}",
                    t / 1000, temp, temp - 1.5, temp + 1.5, 1003 + Math.floorMod(c + 7 * d, 21), Math.round(60 - 20 * w),
                    DESCRIPTIONS[k], CLOUDS[k], 1 + Math.floorMod(c + d, 9), Math.floorMod(10 * c + 45 * d, 360),
                    rain, h >= 6 && h < 18 ? "d" : "n"));
        }
        return String.format(Locale.ROOT, "{\"cod\":\"200\",\"cnt\":40,\"list\":[%s],"
                + "\"city\":{\"name\":\"%s\",\"coord\":{\"lat\":%s,\"lon\":%s},\"country\":\"%s\"}}",
                list, city[0], city[2], city[3], city[1]);
    }
}
