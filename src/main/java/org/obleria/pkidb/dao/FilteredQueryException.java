/*
 * Checked exception with only a message, thrown when a filter or order fails validation.
 */
package org.obleria.pkidb.dao;

public class FilteredQueryException extends Exception {

    public FilteredQueryException(String message){
        super(message);
    }
}
