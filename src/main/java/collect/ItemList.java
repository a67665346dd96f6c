package collect;

import java.util.ArrayList;

/** A list of items kept in order. */
public class ItemList extends ArrayList {
}
