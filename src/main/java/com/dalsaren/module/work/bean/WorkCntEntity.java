/*
 * Holds the list of worker-count labels; it starts empty, so a reply without numbers still gives a
 * list to show.
 */
package com.dalsaren.module.work.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The worker-count choices of the job form.
 */
public class WorkCntEntity {

    private List<String> numbers = new ArrayList<>();

    public List<String> getNumbers() {
        return numbers;
    }

    public void setNumbers(List<String> numbers) {
        this.numbers = numbers;
    }
}
