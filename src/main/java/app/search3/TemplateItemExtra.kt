package app.search3

/** Extra display data a template list item may carry beside its model; search rows carry none. */
class TemplateItemExtra
