/*
 * Checked exception for comment operations, with an optional detail message.
 */
package com.tormeria.nursingguidance.core.exception;

public class CommentExcepetion extends Exception {
    public CommentExcepetion(){
        super();
    }
    public CommentExcepetion(String msg){
        super(msg);
    }
}
