package events;

/** EventBus event: Asks the scan screen to turn the flashlight on (the action_jump_light shortcut). */
public final class OpenFlashLightEvent {
}
