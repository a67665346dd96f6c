package carcard;

import java.util.ArrayList;

/**
 * The plate prefixes of one province: a short code (for example "bj"), the province name and its
 * PlateEntry list.
 */
public final class ProvinceGroup {
    public final String code;

    public final String name;

    public final ArrayList plates;

    public ProvinceGroup(String code, String name, ArrayList plates) {
        this.code = code;
        this.name = name;
        this.plates = plates;
    }
}
