/*
 * Constants only. Nothing here enforces the order of the steps or the moves between them.
 */
package com.zalnevan.elvolia.module.pptcret.constant

/**
 * The pages of the outline-to-PPT flow: create the outline, view/edit it, pick a template,
 * generate the PPT.
 */
enum class ElvoLiaOutlineFragType {
    OR_FRAG_CREATE,
    OR_FRAG_SWEDIT,
    OR_FRAG_SMODEL,
    OR_FRAG_PPTING
}
