/*
 * Builds SELECT statements at run time from a base SQL string plus optional filter, sort, limit
 * and offset parts, then binds the filter values by position. getQuery joins the two clause
 * builders and binds one value per filter in list order. Each filter's fragment must therefore
 * hold exactly one placeholder, in that order.
 */
package org.obleria.pkidb.dao;

import java.util.List;

import org.jdbi.v3.core.Handle;
import org.jdbi.v3.core.statement.Query;
import org.jdbi.v3.sqlobject.SqlObject;
import org.obleria.pkidb.Filter;
import org.obleria.pkidb.Order;

public interface FilteredQuery extends SqlObject {

    default String getWhereClauseFromFilter(List<Filter> filters){
        String where = "";

        if(filters == null){
            return where;
        }

        if(!filters.isEmpty()){
            where = " WHERE";
            // Example: filters whose fragments are "a = ?" and "b = ?" give " WHERE a = ? AND b =
            // ?", while a null or empty list gives "".
            for (int i = 0; i < filters.size(); i++) {
                where += " " + filters.get(i).getFilter();
                if(i<filters.size()-1){
                    where += " AND";
                }
            }
        }

        return where;
    }

    default String getOrderByClause(List<Order> order){
        String orderBy = "";

        if(order == null){
            return orderBy;
        }

        if(!order.isEmpty()){
            orderBy = " ORDER BY";
            for (int i = 0; i < order.size(); i++) {
                orderBy += " " + order.get(i).getValue();
                if(i<order.size()-1){
                    orderBy += ",";
                }
            }
        }

        return orderBy;
    }

    default Query getQuery(Handle handle, String sql, List<Filter> filters, List<Order> order, Long limit, Long offset) {
        if(filters != null) {
            sql += getWhereClauseFromFilter(filters);
        }

        if(order != null) {
            sql += getOrderByClause(order);
        }

        // Limit and offset are written into the text as numbers rather than bound, so they don't
        // shift the placeholder indices.
        if(limit != null) {
            sql += " LIMIT " + limit;
        }

        if(offset != null) {
            sql += " OFFSET " + offset;
        }

        Query query = handle.createQuery(sql);

        int i = 0;
        if(filters != null) {
            for (Filter f : filters) {
                query = query.bind(i++, f.getValue());
            }
        }

        return query;
    }
}
