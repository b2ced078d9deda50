/*
 * Carries the ids and types of a message feedback event as eleven mutable fields; as a data class,
 * equality and copies use all of them.
 */
package chat.feedback

data class ShowMessageFeedbackEvent(var pageId: String, var type: Int, var messageId: String,
                                    var askType: String, var bubWordCount: String, var bubType: String, var characterId: String,
                                    var personalityId: String, var from: String, var feedbackData: String,var welcomeId: String)
