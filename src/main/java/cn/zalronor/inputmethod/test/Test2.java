/*
 * Standalone entry point that prints ok to the console.
 */
package cn.zalronor.inputmethod.test;

public class Test2 {


    public static void main(String[] args) {
        System.out.println("ok");

    }

}
