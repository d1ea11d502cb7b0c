/*
 * Lombok-built name-and-age pair; constructor arguments follow field order (name, age).
 */
package com.tormeria.nursingguidance.common.test;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class TestEntity {

    private String name;

    private int age;
}
