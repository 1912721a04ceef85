package org.obleria.pkidb;

/**
 * One sort key of a filtered query. The key goes into the SQL text, so it must pass
 * validateOrderBy before the query is built.
 */
public class Order {

    private String key;
    private boolean ascending;

    public Order(String key, boolean ascending) {
        this.key = key;
        this.ascending = ascending;
    }

    /**
     * The ORDER BY entry of this order, e.g. "id DESC".
     */
    public String getValue() {
        return key + (ascending ? " ASC" : " DESC");
    }

    /**
     * True only when the key names a non-static field of dto.
     */
    public boolean validateOrderBy(Class<?> dto) {
        return Filter.isField(dto, key);
    }

    @Override
    public String toString() {
        return "Order [key=" + key + ", ascending=" + ascending + "]";
    }
}
