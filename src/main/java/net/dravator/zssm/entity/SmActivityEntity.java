package net.dravator.zssm.entity;

/**
 * One topic: sent in the fields of a news entry, its subtitle being the topic's state.
 */
public class SmActivityEntity extends NewsEntity {
}
