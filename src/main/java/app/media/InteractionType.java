/*
 * Interaction kinds whose toString returns a fixed label, not the constant name.
 */
package app.media;

public enum InteractionType {
  CLICK("click"),
  INVITATION_ACCEPTED("invitationAccept");

  public final String label;

  InteractionType(String label) {
    this.label = label;
  }

  @Override
  public final String toString() {
    return label;
  }
}
