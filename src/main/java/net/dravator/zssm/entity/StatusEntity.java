package net.dravator.zssm.entity;

import net.dravator.zsyh.bean.StatusModel;

/**
 * The status of an answer, as the zssm screens read it.
 */
public class StatusEntity extends StatusModel {
}
