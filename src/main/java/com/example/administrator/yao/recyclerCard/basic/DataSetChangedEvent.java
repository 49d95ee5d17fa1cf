package com.example.administrator.yao.recyclerCard.basic;

/**
 * 这是一个空类，用作数据集改变的事件。
 */

public class DataSetChangedEvent {
}
