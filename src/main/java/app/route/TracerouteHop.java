package app.route;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import record.JsonRecord;

public final class TracerouteHop extends JsonRecord {
    public int hop;
    public boolean isFinalRoute;
    public float delay;
    public String routeIp;

    @Override
    public final String toString() {
        // Extends the base record's JSON, so base fields appear alongside the hop fields.
        JSONObject json = super.toJsonObject();
        try {
            json.put("hop", this.hop);
            json.put("route_ip", this.routeIp);
            // Delay is stored as text with two decimals, e.g. 3.5f gives "3.50". It uses the
            // root locale, so the separator is always a dot.
            json.put("delay", String.format(Locale.ROOT, "%.2f", Float.valueOf(this.delay)));
            json.put("is_final_route", this.isFinalRoute);
        } catch (JSONException e) {
        }
        return json.toString();
    }

    public TracerouteHop(String type) {
        super(type);
    }
}
